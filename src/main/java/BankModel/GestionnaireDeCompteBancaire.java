package BankModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import javax.ejb.EJBException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@LocalBean
public class GestionnaireDeCompteBancaire {

    /* Business Methods */
    
    public GestionnaireDeCompteBancaire() {
    }
    
    /**
     * Ne fait rien
     */
    public void setCompte(){
    }
    
    /**
     * Crée un nouveau compte bancaire
     * @param nom Nom du client
     * @param prenom Prenom du client
     * @param solde Solde initial
     * @param type le type de compte (epargne ou courant)
     */
    public void setCompte(String nom, String prenom, Double solde, String type) {
        CompteBancaire compte = CompteBancaireFactory(nom, prenom, solde,type);
        OperationBancaire op = new OperationBancaire("Création", solde);
        compte.getOperations().add(op);
        persist(compte);
    }
    
    public Collection<CompteBancaire> getAccounts(){
        Query q = em.createNamedQuery("CompteBancaire.findAll");
        Collection<CompteBancaire> result = q.getResultList();
        return result;
    }
    
    /**
     * créer les comptes de test
     */
    public void creerComptesTest(){
        ajoutComptes();
        ajoutCompteOperations();
    }
    
    /**
     * Recupere les données nec. à partir d'un fichier et les ajoutent à la collection
     * chaque ligne est un element de la liste
     * @param filename le chemin du fichier à lire
     * @return liste de chaine de caractere
     * @throws FileNotFoundException Exception levée si le fichier est introvabke
     */
    private List<String> GetQueryFromFile(String filename) throws FileNotFoundException {
        List<String> list = new ArrayList<>();
        
        File file = new File(filename);
        Scanner scanner = new Scanner(new FileReader(file));

        try {
            while (scanner.hasNextLine()) {
                list.add(scanner.nextLine());
            }
        } finally {
            scanner.close();
        }
        return list;
    }
   
    
    /**
     * Transfert une somme d'argent entre 2 comptes donné
     * @param crediteur
     * @param debiteur
     * @param montant
     * @return 
     */
    public String transfer(Long crediteur, Long debiteur , Double montant){
        
        String result = "";
        
        try{
            CompteBancaire c1 = getAccount(crediteur);
            CompteBancaire c2 = getAccount(debiteur);
            
            if(c2.getSolde()<montant)
                result = "Opération Impossible, vous n'avez pas assez d'argent";
            else if(montant<0){
                result = "Opération Impossible, le montant doit etre supérieur à zero";
            }
            else{
                c1.crediter(montant);
                c1.getOperations().add(new OperationBancaire("Crédit",montant));
                c2.debiter(montant);
                c2.getOperations().add(new OperationBancaire("Débit",montant));
                result = "Opération réussis";
            }
        }catch(Exception e){
            result = "Opération Impossible, Numero de compte incorrecte";
            System.out.print(e.getMessage());
        }
        
        return result;
    }
    
    public void persist(CompteBancaire compte){
        em.persist(compte);
    }
    
    public CompteBancaire getAccount(Long idCompte){

        String query = "SELECT c FROM CompteBancaire c WHERE c.id = :param";
        Query q = em.createQuery(query);
        q.setParameter("param", idCompte);
        CompteBancaire result = (CompteBancaire) q.getSingleResult();
        
        return result;
    }
    
    public void removeAccount(Long id)  {
        try{
            String query = "DELETE FROM CompteBancaire c WHERE c.id = :param";
            Query q = em.createQuery(query);
            q.setParameter("param", id);
            q.executeUpdate();
        }catch(Exception e){
            throw new EJBException(e);
        }
    }
    
    public Collection<CompteBancaire> search(String recherche){
        String expr = "%"+recherche.toLowerCase()+"%";
        String query = "SELECT c FROM CompteBancaire c WHERE lower(c.nom) LIKE :param OR lower(c.prenom)  LIKE :param";
        Query q = em.createQuery(query);
        q.setParameter("param", expr);
        Collection<CompteBancaire> result = q.getResultList();
        return result;
    }
    
    /**
     * Génère des opérations bancaires sur les comptes semées au hasard
     */
    private void ajoutCompteOperations(){
        try{
            List<CompteBancaire> comptes = (List<CompteBancaire>) getAccounts();
            
            int i = 0;
            Double mt= 0d;
            Random randomGenerator = new Random(); //Construct the random object
            Random montantGenerator = new Random();
            
            for (CompteBancaire compte : comptes) {
                for(int j = 0; j<5 ;j++){
                    i = randomGenerator.nextInt(comptes.size());
                    mt = montantGenerator.nextInt(10000)*1d;
                    transfer(compte.getId(), comptes.get(i).getId(),mt);
                }
            }
        }catch (Exception e){
            System.out.println("Note : "+e.getMessage());
        }
    }
    
    /**
     * Ajout les comptes
     */
    private void ajoutComptes(){
        try{
            File f = new File(".");
            String currentDir= f.getAbsolutePath(); 
            System.out.println("Repertire courqnt = "+currentDir);
            String dossier = System.getProperty("BankModel.data", "src/main/data");
            List<String> noms = GetQueryFromFile(dossier + "/noms.txt");
            List<String> prenoms =  GetQueryFromFile(dossier + "/prenoms.txt");
            List<String> soldes = GetQueryFromFile(dossier + "/soldes.txt");
            List<String> types =GetQueryFromFile(dossier + "/types.txt");
            for(int i = 0;i<200;i++){
                setCompte(noms.get(i), prenoms.get(i), Double.parseDouble(soldes.get(i)), types.get(i));
            }
        } catch (FileNotFoundException ex) {
            System.out.println(ex.getMessage());
        }
        
    }

    /* Ne pas utiliser directement */
    
    /**
     * Fabrique un objet compte en fonction du type
     * Type permis : Epargne ou Courant
     * @param nom Nom du client
     * @param prenom Prenom du client
     * @param solde solde de l'objet compte bancaire
     * @param type
     * @return instance de CompteBancaire (CompteCourant ou CompteEpargne)
     */
    private CompteBancaire CompteBancaireFactory (String nom, String prenom, Double solde, String type){
        CompteBancaire compte = null;
        if ("Epargne".equals(type))
            compte = new CompteEpargne(solde);
        else
            compte = new CompteCourant(solde);
        compte.setNom(nom);
        compte.setPrenom(prenom);
        return compte;
    }

    @PersistenceContext(unitName = "bankTP3-ejbPU")
    private EntityManager em;

}
