package BankModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;

import org.eclipse.persistence.annotations.CascadeOnDelete;

@Entity
@NamedQuery(name = "CompteBancaire.findAll", query = "SELECT c FROM CompteBancaire c")
public abstract class CompteBancaire implements Serializable {

    @Id
    @GeneratedValue
    private Long id;

    private Double solde;

    protected String type;

    private String nom;

    private String prenom;

    /* les opérations sont supprimées par la base avec leur compte */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "COMPTE_ID")
    @CascadeOnDelete
    private List<OperationBancaire> operations = new ArrayList<>();

    public CompteBancaire() {
    }

    public CompteBancaire(Double solde) {
        this.solde = solde;
    }

    public Long getId() {
        return id;
    }

    public Double getSolde() {
        return solde;
    }

    public String getType() {
        return type;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public List<OperationBancaire> getOperations() {
        return operations;
    }

    /**
     * Le compte est crédité : le montant entre dans le solde
     * @param montant montant transféré
     */
    public void crediter(Double montant) {
        solde += montant;
    }

    /**
     * Le compte est débité : le montant sort du solde
     * @param montant montant transféré
     */
    public void debiter(Double montant) {
        solde -= montant;
    }

}
