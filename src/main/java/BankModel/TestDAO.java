/*
 * Fills the database with test data through the injected AdminDAO. It clears all clients, creates
 * 200 from text files, then gives each client a random number of extra accounts and random
 * transfers between them. Data files are read from the directory named by the system property
 * BankModel.data, by default src/main/data.
 */
package BankModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@LocalBean
public class TestDAO {

    /*
    * A utiliser pour les tests seulement
    * 
    */
    
    public TestDAO(){
    }
    
    @EJB
    private AdminDAO dao;
    
    public void creerComptesTest() throws NoSuchAlgorithmException{
        try {
            
            // Clearing first keeps a rerun from stacking a second set of test clients on the
            // first.
            dao.deleteClient();
            ajoutClients();
            // The client list is read again after creation, so each pass works on stored clients
            // that setClient has already given a default account.
            for(Client c : dao.getClient()){
                ajoutComptes(c);
                ajoutCompteOperations(c);
            }
            
            
        } catch (NoSuchAlgorithmException ex) {
        }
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
        // Each line becomes one list entry, in file order; the scanner is closed in finally even
        // if reading fails.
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
     * Génère des opérations bancaires sur les comptes semées au hasard
     */
    private void ajoutCompteOperations(Client clt){
        try{
            List<CompteBancaire> comptes = dao.Consulter(clt);
            
            int i = 0;
            Double mt= 0d;
            Random randomGenerator = new Random(); //Construct the random object
            Random montantGenerator = new Random();
            
            for (CompteBancaire compte : comptes) {
                for(int j = 0; j<5 ;j++){
                    // Picks a target among the same client's accounts, possibly the source itself;
                    // amounts are whole numbers from 0 to 9999.
                    i = randomGenerator.nextInt(comptes.size());
                    mt = montantGenerator.nextInt(10000)*1d;
                    // A refused transfer only returns a message, which is ignored here; an
                    // exception ends the whole loop and is printed.
                    dao.Transferer(clt,compte.getId(), comptes.get(i).getId(), mt);
                }
            }
        }catch (Exception e){
            System.out.println("Note : "+e.getMessage());
        }
    }
    
    /**
     * Ajout les comptes
     */
    private void ajoutComptes(Client clt){
        try{
            String dossier = System.getProperty("BankModel.data", "src/main/data");
            List<String> soldes = GetQueryFromFile(dossier + "/soldes.txt");
            List<String> types =GetQueryFromFile(dossier + "/types.txt");
            Random r = new Random();
            int n = r.nextInt(6);
            for(int i = 0;i<n;i++){
                dao.addCompte(clt, Double.parseDouble(soldes.get(i)), types.get(i));
            }
        } catch (FileNotFoundException ex) {
            System.out.println(ex.getMessage());
        }
    }
    
    /**
     * Ajout les clients data
     */
    private void ajoutClients() throws NoSuchAlgorithmException{
        String dossier = System.getProperty("BankModel.data", "src/main/data");
        String NomsSource = dossier + "/noms.txt";
        try{
            List<String> noms = GetQueryFromFile(NomsSource);
            List<String> prenoms =  GetQueryFromFile(dossier + "/prenoms.txt");
            // Logins come from the names file and passwords from the first-names file, so client i
            // gets line i of each.
            List<String> logins = GetQueryFromFile(dossier + "/noms.txt");
            List<String> passwords = GetQueryFromFile(dossier + "/prenoms.txt");
            // Each file needs at least 200 lines; a shorter one throws IndexOutOfBoundsException,
            // which the FileNotFoundException handler does not catch.
            for(int i = 0;i<200;i++){
                dao.setClient(noms.get(i), prenoms.get(i), 0d, logins.get(i), passwords.get(i));
            }
            
        } catch (FileNotFoundException ex) {
            System.out.println(ex.getMessage());
        }
        
    }

    public void persist(Object object) {
        em.persist(object);
    }
  
    @PersistenceContext(unitName = "bankTP3-ejbPU")
    private EntityManager em;

    
}
